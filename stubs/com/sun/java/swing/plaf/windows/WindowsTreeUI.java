/*
 * Stand-in for the tree UI of the Windows look and feel, which only Windows JDKs hold. It has just
 * what FolderBrowser's fallback branch calls: the two factories of the tree's expand and collapse
 * icons, each a small drawn box with a minus or a plus.
 */
package com.sun.java.swing.plaf.windows;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.Icon;

public class WindowsTreeUI {

  private static final int SIZE = 9;

  /**
   * The icon of an expanded node: a box with a minus.
   */
  public static class ExpandedIcon implements Icon, Serializable {

    /**
     * Returns a new expanded icon.
     */
    public static Icon createExpandedIcon() {
      return new ExpandedIcon();
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
      g.setColor(Color.white);
      g.fillRect(x, y, SIZE - 1, SIZE - 1);
      g.setColor(Color.gray);
      g.drawRect(x, y, SIZE - 1, SIZE - 1);
      g.setColor(Color.black);
      g.drawLine(x + 2, y + SIZE / 2, x + SIZE - 3, y + SIZE / 2);
    }

    public int getIconWidth() {
      return SIZE;
    }

    public int getIconHeight() {
      return SIZE;
    }
  }

  /**
   * The icon of a collapsed node: a box with a plus.
   */
  public static class CollapsedIcon extends ExpandedIcon {

    /**
     * Returns a new collapsed icon.
     */
    public static Icon createCollapsedIcon() {
      return new CollapsedIcon();
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
      super.paintIcon(c, g, x, y);
      g.drawLine(x + SIZE / 2, y + 2, x + SIZE / 2, y + SIZE - 3);
    }
  }
}
