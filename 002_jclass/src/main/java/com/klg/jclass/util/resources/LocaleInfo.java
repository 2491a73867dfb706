/*
 * Holds English labels, mnemonics and accelerators for menus and common actions, Print among them,
 * in a ListResourceBundle. Java's resource bundle lookup calls getContents and indexes the
 * returned table by key. A component asks for "ActionPrint" to get its text, and for
 * "ActionPrintAccelerator" or "ActionPrintMnemonic" to get its keys.
 */
package com.klg.jclass.util.resources;

import com.klg.jclass.util.JCLocaleManager;

import java.awt.event.KeyEvent;
import java.util.ListResourceBundle;

/**
 * Serves as the base bundle for this package's LocaleInfo name, so any locale-specific variant
 * falls back to these English values for keys it lacks.
 */
public class LocaleInfo extends ListResourceBundle {
  /**
   * Rows are {key, value}, and keys group as a base label plus optional Accelerator and Mnemonic
   * suffixes. Mnemonics are Integer character codes; for example, 'P' is stored as 80 for Print.
   * Several actions share one letter, such as 'A' for SaveAs, SelectAll and Arrange. The
   * JCLocaleManager calls run once in the static initializer, so their results are fixed for the
   * life of the class. ActionDeleteAccelerator is built from the KeyEvent.VK_DELETE code, not from
   * a character.
   */
  static final Object resourceContents[][] = {
    {"MenuEdit", "Edit"},
    {"MenuEditMnemonic", new Integer('E')},
    {"MenuFile", "File"},
    {"MenuFileMnemonic", new Integer('F')},
    {"MenuHelp", "Help"},
    {"MenuHelpMnemonic", new Integer('H')},
    {"MenuTools", "Tools"},
    {"MenuToolsMnemonic", new Integer('T')},
    {"MenuView", "View"},
    {"MenuViewMnemonic", new Integer('V')},
    {"MenuWindows", "Window"},
    {"MenuWindowsMnemonic", new Integer('W')},

    {"ActionClose", "Close"},
    {"ActionCloseAccelerator", JCLocaleManager.getCtrlKey('W')},
    {"ActionCloseMnemonic", new Integer('C')},
    {"ActionExit", "Exit"},
    {"ActionExitAccelerator", JCLocaleManager.getCtrlKey('Q')},
    {"ActionExitMnemonic", new Integer('X')},
    {"ActionNew", "New"},
    {"ActionNewAccelerator", JCLocaleManager.getCtrlKey('N')},
    {"ActionNewMnemonic", new Integer('N')},
    {"ActionOpen", "Open"},
    {"ActionOpenAccelerator", JCLocaleManager.getCtrlKey('O')},
    {"ActionOpenMnemonic", new Integer('O')},
    {"ActionSave", "Save"},
    {"ActionSaveAccelerator", JCLocaleManager.getCtrlKey('S')},
    {"ActionSaveMnemonic", new Integer('S')},
    {"ActionSaveAs", "Save As..."},
    {"ActionSaveAsAccelerator", ""},
    {"ActionSaveAsMnemonic", new Integer('A')},
    {"ActionWizard", "Wizard"},
    {"ActionWizardAccelerator", JCLocaleManager.getCtrlKey('W')},
    {"ActionWizardMnemonic", new Integer('W')},

    {"ActionCopy", "Copy"},
    {"ActionCopyAccelerator", JCLocaleManager.getCtrlKey('C')},
    {"ActionCopyMnemonic", new Integer('C')},
    {"ActionCut", "Cut"},
    {"ActionCutAccelerator", JCLocaleManager.getCtrlKey('X')},
    {"ActionCutMnemonic", new Integer('T')},
    {"ActionDelete", "Delete"},
    {"ActionDeleteAccelerator", JCLocaleManager.getKey(KeyEvent.VK_DELETE)},
    {"ActionDeleteMnemonic", new Integer('D')},
    {"ActionPaste", "Paste"},
    {"ActionPasteAccelerator", JCLocaleManager.getCtrlKey('V')},
    {"ActionPasteMnemonic", new Integer('P')},
    {"ActionPreferences", "Preferences"},
    {"ActionPasteMnemonic", new Integer('P')},
    {"ActionPrint", "Print"},
    {"ActionPrintAccelerator", JCLocaleManager.getCtrlKey('P')},
    {"ActionPrintMnemonic", new Integer('P')},
    {"ActionRename", "Rename"},
    {"ActionRenameAccelerator", ""},
    {"ActionRenameMnemonic", ""},
    {"ActionRedo", "Redo"},
    {"ActionRedoAccelerator", JCLocaleManager.getCtrlKey('Y')},
    {"ActionRedoMnemonic", new Integer('R')},
    {"ActionSelectAll", "Select All"},
    {"ActionSelectAllAccelerator", JCLocaleManager.getCtrlKey('A')},
    {"ActionSelectAllMnemonic", new Integer('A')},
    {"ActionUndo", "Undo"},
    {"ActionUndoAccelerator", JCLocaleManager.getCtrlKey('Z')},
    {"ActionUndoMnemonic", new Integer('U')},

    {"ActionArrange", "Arrange Icons"},
    {"ActionArrangeMnemonic", new Integer('A')},
    {"ActionCascade", "Cascade"},
    {"ActionCascadeMnemonic", new Integer('C')},
    {"ActionMaximize", "Maximize"},
    {"ActionMaximizeMnemonic", new Integer('M')},
    {"ActionMinimize", "Minimize"},
    {"ActionMinimizeMnemonic", new Integer('M')},
    {"ActionTileh", "Tile Horizontally"},
    {"ActionTilehMnemonic", new Integer('H')},
    {"ActionTilev", "Tile Vertically"},
    {"ActionTilevMnemonic", new Integer('V')},
    {"ActionUndomax", "Undo Maximize"},
    {"ActionUndomaxMnemonic", new Integer('M')},

    {"ActionAbout", "About"},
    {"ActionAboutAccelerator", ""},
    {"ActionAboutMnemonic", new Integer('A')},
    {"ActionApply", "Apply"},
    {"ActionApplyMnemonic", new Integer('A')},
    {"ActionBrowse", "Browse..."},
    {"ActionBrowseMnemonic", new Integer('B')},
    {"ActionCancel", "Cancel"},
    {"ActionCancelMnemonic", new Integer('C')},
    {"ActionFinish", "Finish"},
    {"ActionFinishMnemonic", new Integer('F')},
    {"ActionHelp", "Help"},
    {"ActionHelpMnemonic", new Integer('H')},
    {"ActionNext", "Next >>"},
    {"ActionNextMnemonic", new Integer('N')},
    {"ActionOkay", "Okay"},
    {"ActionOkayMnemonic", new Integer('O')},
    {"ActionPrevious", "<< Back"},
    {"ActionPreviousMnemonic", new Integer('B')}
  };



  public static int mode = 0;

  /**
   * Hands back the shared static table itself. ListResourceBundle copies its pairs into a key map
   * on the first lookup, so changes made to the array after that point are not seen by lookups,
   * and a key that appears twice resolves to its later row.
   */
  public Object[][] getContents() {
    return resourceContents;
  }
}
