/*
 * Builds a borderless Swing window holding one centred label, sizes it to the text and places it
 * by the given position. A one-shot Swing timer then closes it together with its owner frame. The
 * label's colour is picked by the notice type's position in NotifyType.
 */
package com.telvozo.pos.notify;

import com.telvozo.pos.util.AppVarUtils;

import java.awt.Color;
import java.awt.Dimension;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * Small undecorated window with a message, coloured by its type (in NotifyType order), closed
 * after the given number of milliseconds.
 */
public class NotifyWindow extends JWindow {

    /**
     * Indexed by NotifyType ordinal, so it needs one entry for each constant.
     */
    private static final Color[] COLORS = {new Color(0x5bc0de), new Color(0xd9534f), new Color(0xf0ad4e), new Color(0x5cb85c)};

    public NotifyWindow(JFrame owner, NotifyType type, String message, int millis, NPosition position) {
        super(owner);
        JLabel label = new JLabel(message, SwingConstants.CENTER);
        label.setOpaque(true);
        label.setForeground(Color.WHITE);
        label.setBackground(COLORS[type.ordinal()]);
        label.setBorder(BorderFactory.createEmptyBorder(15, 25, 15, 25));
        add(label);
        // The window is sized before the bottom-right position, which uses its width and height,
        // is computed.
        pack();
        Dimension screen = AppVarUtils.getScreenDimension();
        if (position == NPosition.CENTER) {
            // With null, the window is centred on the screen.
            setLocationRelativeTo(null);
        } else {
            // On a 1920 by 1080 screen, a window of 300 by 50 is placed at x 1600 and y 970.
            setLocation(screen.width - getWidth() - 20, screen.height - getHeight() - 60);
        }
        setAlwaysOnTop(true);
        setVisible(true);
        // The Swing timer fires on the event dispatch thread after millis milliseconds.
        Timer timer = new Timer(millis, e -> {
            dispose();
            // The owner frame is disposed as well, so it closes together with the notice.
            owner.dispose();
        });
        // Makes the timer fire only once.
        timer.setRepeats(false);
        timer.start();
    }
}
