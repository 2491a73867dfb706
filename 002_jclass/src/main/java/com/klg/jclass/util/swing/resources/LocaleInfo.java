/*
 * Supplies the English display names and short descriptions of bean properties and events as a
 * ListResourceBundle: each row of contents pairs a key with its text, and getContents hands the
 * whole table to the bundle machinery, which answers getString lookups from it. All four BeanInfos
 * share one key space, so a keyRoot used by two of them gets the same text; keys are
 * case-sensitive, which is why "value" (the property) and "Value" (the event set) are separate
 * entries.
 */
package com.klg.jclass.util.swing.resources;

import java.util.ListResourceBundle;

/**
 * Display names and short descriptions for the BeanInfos of JCHelpPane, JCSpinNumberBox and
 * JCSpring, and for the JComponent properties ComponentBeanInfo adds to them. Keys are the
 * descriptor's keyRoot followed by "DisplayName" or "ShortDescription".
 */
public class LocaleInfo extends ListResourceBundle {

    /**
     * Each inner array is exactly {key, text}, with a String key. ListResourceBundle reads this
     * table through getContents the first time any key is looked up and answers from its own map
     * after that, so changing the array after the first lookup is not seen. A missing key makes
     * getString throw MissingResourceException rather than return null. The trailing comma after
     * the last row is legal Java and adds no empty row.
     */
    protected Object[][] contents = {

        // ComponentBeanInfo
        { "alignmentXDisplayName", "alignmentX" },
        { "alignmentXShortDescription", "Horizontal alignment of the component" },
        { "alignmentYDisplayName", "alignmentY" },
        { "alignmentYShortDescription", "Vertical alignment of the component" },
        { "autoscrollsDisplayName", "autoscrolls" },
        { "autoscrollsShortDescription", "Whether the component scrolls its contents when dragged outside" },
        { "borderDisplayName", "border" },
        { "borderShortDescription", "Component border" },
        { "debugGraphicsOptionsDisplayName", "debugGraphicsOptions" },
        { "debugGraphicsOptionsShortDescription", "Diagnostic options for graphics operations" },
        { "doubleBufferedDisplayName", "doubleBuffered" },
        { "doubleBufferedShortDescription", "Whether the component paints through an offscreen buffer" },
        { "enabledDisplayName", "enabled" },
        { "enabledShortDescription", "Whether the component responds to user input" },
        { "maximumSizeDisplayName", "maximumSize" },
        { "maximumSizeShortDescription", "Component maximum size" },
        { "minimumSizeDisplayName", "minimumSize" },
        { "minimumSizeShortDescription", "Component minimum size" },
        { "nameDisplayName", "name" },
        { "nameShortDescription", "Component name" },
        { "nextFocusableComponentDisplayName", "nextFocusableComponent" },
        { "nextFocusableComponentShortDescription", "The component that receives the focus next" },
        { "opaqueDisplayName", "opaque" },
        { "opaqueShortDescription", "Whether the component paints every pixel in its bounds" },
        { "preferredSizeDisplayName", "preferredSize" },
        { "preferredSizeShortDescription", "Component preferred size" },
        { "requestFocusEnabledDisplayName", "requestFocusEnabled" },
        { "requestFocusEnabledShortDescription", "Whether the component can get the focus" },
        { "toolTipTextDisplayName", "toolTipText" },
        { "toolTipTextShortDescription", "Text of the component tooltip" },
        { "aboutDisplayName", "about" },
        { "aboutShortDescription", "Version information" },

        // JCHelpPaneBeanInfo
        { "contentsPageDisplayName", "contentsPage" },
        { "contentsPageShortDescription", "URL of the table of contents page" },
        { "viewPageDisplayName", "viewPage" },
        { "viewPageShortDescription", "URL of the page shown in the view pane" },
        { "titlePageDisplayName", "titlePage" },
        { "titlePageShortDescription", "URL of the title page" },
        { "useToolBarDisplayName", "useToolBar" },
        { "useToolBarShortDescription", "Show/hide the navigation toolbar" },

        // JCSpinNumberBoxBeanInfo
        { "operationDisplayName", "operation" },
        { "operationShortDescription", "Type of number the box spins" },
        { "spinStepDisplayName", "spinStep" },
        { "spinStepShortDescription", "Amount added or subtracted by one spin" },
        { "valueDisplayName", "value" },
        { "valueShortDescription", "Current value" },
        { "editableDisplayName", "editable" },
        { "editableShortDescription", "Whether the value can be typed in" },
        { "arrowKeySpinningAllowedDisplayName", "arrowKeySpinningAllowed" },
        { "arrowKeySpinningAllowedShortDescription", "Whether the arrow keys spin the value" },
        { "continuousScrollDisplayName", "continuousScroll" },
        { "continuousScrollShortDescription", "Whether holding an arrow button keeps spinning" },
        { "ValueDisplayName", "Value" },
        { "ValueShortDescription", "Events posted before and after the value changes" },

        // JCSpringBeanInfo
        { "horizontalElasticityDisplayName", "horizontalElasticity" },
        { "horizontalElasticityShortDescription", "How much the spring stretches horizontally" },
        { "verticalElasticityDisplayName", "verticalElasticity" },
        { "verticalElasticityShortDescription", "How much the spring stretches vertically" },
    };

    /**
     * Returns the field itself, not a copy, so the table the bundle loads is whatever contents
     * holds when the first lookup happens.
     */
    protected Object[][] getContents() {
        return contents;
    }
}
