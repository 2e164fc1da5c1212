package org.opensourcephysics.tools;

/** Plain stand-in for the full data tool */
public class ToolForDataFull extends ToolForData {
}
