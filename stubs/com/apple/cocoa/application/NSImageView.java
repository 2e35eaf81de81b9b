// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.application;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import javax.swing.JComponent;

/** Shows a picture, centred, scaled down proportionally where it does not fit (Cocoa's default). */
public class NSImageView extends NSControl {
    public NSImageView() {
        super(new Picture());
        component.setPreferredSize(new Dimension(60, 60));
    }

    /**
     * A null image throws here, where Cocoa takes nil to clear the view.
     */
    public void setImage(NSImage image) {
        ((Picture) component).picture = image.bufferedImage();
        component.repaint();
    }

    private static class Picture extends JComponent {
        volatile BufferedImage picture;

        @Override
        protected void paintComponent(Graphics g) {
            BufferedImage p = picture;
            if (p == null) return;
            double scale = Math.min(1, Math.min((double) getWidth() / p.getWidth(), (double) getHeight() / p.getHeight()));
            int w = (int) (p.getWidth() * scale), h = (int) (p.getHeight() * scale);
            g.drawImage(p, (getWidth() - w) / 2, (getHeight() - h) / 2, w, h, null);
        }
    }
}
