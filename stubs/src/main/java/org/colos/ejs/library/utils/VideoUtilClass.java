package org.colos.ejs.library.utils;

/** Plain stand-in for the video capture tool: this program records no video */
public class VideoUtilClass {
}
