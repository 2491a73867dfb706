/*
 * Checks that the BeanInfo that Introspector finds for each of five beans supplies both a colour
 * 16x16 icon and a mono 32x32 icon, and that each is square and of the expected size.
 */
package com.klg.jclass.beans;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.beans.MultiChart;
import com.klg.jclass.chart.beans.SimpleChart;
import com.klg.jclass.util.swing.JCHelpPane;
import com.klg.jclass.util.swing.JCSpinNumberBox;
import com.klg.jclass.util.swing.JCSpring;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.Introspector;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

class BeanIconsTest {

    /**
     * Fails if the icon of that kind is missing or not square. Wrapping the image in an ImageIcon
     * waits for it to load, so the width read back is the real one.
     */
    private static int size(BeanInfo info, int kind) {
        Image image = info.getIcon(kind);
        assertNotNull(image);
        ImageIcon icon = new ImageIcon(image);
        assertEquals(icon.getIconWidth(), icon.getIconHeight());
        return icon.getIconWidth();
    }

    @Test
    void beanInfosLoadTheirIconsInBothSizes() throws Exception {
        Class<?>[] beans = {JCHelpPane.class, JCSpinNumberBox.class, JCSpring.class, SimpleChart.class, MultiChart.class};
        for (Class<?> bean : beans) {
            BeanInfo info = Introspector.getBeanInfo(bean);
            // The bean's class name is the failure message, showing which bean lacks the icon.
            assertEquals(16, size(info, BeanInfo.ICON_COLOR_16x16), bean.getName());
            assertEquals(32, size(info, BeanInfo.ICON_MONO_32x32), bean.getName());
        }
    }
}
