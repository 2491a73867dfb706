package com.klg.jclass.chart.beans;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Plays the bean builder's part for one property: introspects a chart bean, lists its properties
 * with their editors, shows the bean beside the editor of one property, and sets every edit back
 * on the bean. Arguments: the bean class (default MultiChart) and the property (default
 * dataChart), e.g. "SimpleChart chartType".
 */
public class BeanSheetExample {

    public static void main(String[] args) throws Exception {
        String beanName = args.length > 0 ? args[0] : "MultiChart";
        String property = args.length > 1 ? args[1] : "dataChart";
        Class<?> beanClass = Class.forName(beanName.indexOf('.') < 0
                ? "com.klg.jclass.chart.beans." + beanName : beanName);
        Object bean = beanClass.getDeclaredConstructor().newInstance();

        BeanInfo info = Introspector.getBeanInfo(beanClass);
        PropertyDescriptor chosen = null;
        for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
            Class<?> editor = pd.getPropertyEditorClass();
            System.out.println(pd.getName() + (editor == null ? "" : "  [" + editor.getSimpleName() + "]"));
            if (pd.getName().equals(property)) chosen = pd;
        }
        if (chosen == null || chosen.getPropertyEditorClass() == null) {
            System.err.println("No property " + property + " with an editor");
            return;
        }

        PropertyDescriptor pd = chosen;
        PropertyEditor editor = (PropertyEditor) pd.getPropertyEditorClass().getDeclaredConstructor().newInstance();
        editor.setValue(pd.getReadMethod().invoke(bean));
        // every change the editor reports is set back on the bean, which repaints
        editor.addPropertyChangeListener(e -> {
            try {
                pd.getWriteMethod().invoke(bean, editor.getValue());
                System.out.println(pd.getName() + " = " + editor.getAsText());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        Component panel;
        if (editor.supportsCustomEditor()) {
            panel = editor.getCustomEditor();
        } else {
            JTextField field = new JTextField(editor.getAsText(), 20);
            field.addActionListener(e -> editor.setAsText(field.getText()));
            panel = field;
        }

        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame(beanClass.getSimpleName() + "." + pd.getName());
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.getContentPane().add((Component) bean, BorderLayout.CENTER);
            frame.getContentPane().add(new JScrollPane(panel), BorderLayout.EAST);
            frame.setSize(1000, 600);
            frame.setVisible(true);
        });
    }
}
