/*
 * Data holder pairing a long column id with a column name and an integer column type, with
 * getters, setters and a readable toString.
 */
package com.alrebex.bao.storage.greendao.tables;

public class BuildColumnCfgEntity {
    public long columnId;
    public String columnName;
    /**
     * An int whose values carry no meaning within this class; it is 0 after the no-argument
     * constructor.
     */
    public int columnType;

    public BuildColumnCfgEntity() {
    }

    public BuildColumnCfgEntity(long columnId, String columnName, int columnType) {
        this.columnId = columnId;
        this.columnName = columnName;
        this.columnType = columnType;
    }

    public long getColumnId() {
        return this.columnId;
    }

    public String getColumnName() {
        return this.columnName;
    }

    public int getColumnType() {
        return this.columnType;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    @Override
    public String toString() {
        // The name is wrapped in single quotes. For columnId 3, columnName "A" and columnType 1,
        // the result is BuildColumnCfgEntity{columnId=3, columnName='A', columnType=1}, and a null
        // name prints as 'null'.
        StringBuilder builder = new StringBuilder().append("BuildColumnCfgEntity{columnId=");
        builder.append(this.columnId);
        builder.append(", columnName='");
        builder.append(this.columnName);
        builder.append('\'');
        builder.append(", columnType=");
        builder.append(this.columnType);
        builder.append('}');
        return builder.toString();
    }
}
