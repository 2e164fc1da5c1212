package org.opensourcephysics.tools;

/** Plain stand-in for the data tool, which this program never opens: it keeps the tool it is given */
public class ToolForData {
  private static ToolForData tool;

  public static void setTool(ToolForData tool) { ToolForData.tool = tool; }
}
