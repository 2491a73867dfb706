package com.klg.jclass.util.swing;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
    The <code>JCTableColumn</code> is a TableColumn that also carries a registry type.
 */

public class JCTableColumn
extends TableColumn {
    /**
     * Null unless a constructor or setRegistryType supplies one.
     */
    protected String registryType = null;

    /**
        Initializes with registry type = null.
    */
    
    public JCTableColumn() {
        super();
    }

    /**
        Initializes with registry type = null.
        @param modelIndex The model index.
    */
    public JCTableColumn(int modelIndex) {
        super(modelIndex);
    }

    /**
        Initializes with registry type = null.
        @param modelIndex The model index.
        @param width The width.
    */
    public JCTableColumn(int modelIndex, int width) {
        super(modelIndex, width);
    }

    /**
        Initializes with the given registry type.
        @param modelIndex The model index.
        @param width The width.
        @param registryType The registry type.
    */
    
    public JCTableColumn(int modelIndex, int width, String registryType) {
        // Registry type is assigned after the base constructor has run.
        this(modelIndex, width);
        this.registryType = registryType;
    }

    /**
        Initializes with registry type = null.
        @param modelIndex The model index.
        @param width The width.
        @param cellRenderer The TableCellRenderer
        @param cellEditor The TableCellEditor
    */
    public JCTableColumn(int modelIndex, int width, TableCellRenderer cellRenderer, TableCellEditor cellEditor) {
        super(modelIndex, width, cellRenderer, cellEditor);
    }

    /**
        Initializes with the given registry type.
        @param modelIndex The model index.
        @param width The width.
        @param cellRenderer The TableCellRenderer
        @param cellEditor The TableCellEditor
        @param registryType The registry type.
    */
    
    public JCTableColumn(int modelIndex, int width, TableCellRenderer cellRenderer, TableCellEditor cellEditor, String registryType) {
        this(modelIndex, width, cellRenderer, cellEditor);
        this.registryType = registryType;
    }

    /**
        Constructor that allows you to set the modelIndex and registery type.
        @param modelIndex The model index.
        @param registryType registry type
    */

    public JCTableColumn(int modelIndex, String registryType) {
        this(modelIndex);
        this.registryType = registryType;
    }

    /**
        Constructor that allows you to set the registry type.
        @param registryType registry type
    */

    public JCTableColumn(String registryType) {
        this();
        this.registryType = registryType;
    }


    /**
        Returns the cell editor set on this column.
    */

    @Override
    public TableCellEditor getCellEditor() {
        return super.getCellEditor();
    }

    /**
        Returns the registry type.
        @return the registry type.
    */

    public String getRegistryType() {
        return registryType;
    }


    /**
        Sets the registry type.
        @param registryType The registry type.
    */
    
    public void setRegistryType(String registryType) {
        this.registryType = registryType;
    }
}
