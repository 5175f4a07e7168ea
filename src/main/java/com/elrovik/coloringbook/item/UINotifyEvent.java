/*
 * Event that carries an integer type, set at construction, and an optional untyped params object
 * that stays null until setParams is called.
 */
package com.elrovik.coloringbook.item;

public class UINotifyEvent
{

    public Object params;
    public int type;

    public UINotifyEvent(final int type)
    {
        setType(type);
    }

    public Object getParams()
    {
        return params;
    }

    public int getType()
    {
        return type;
    }

    public void setParams(final Object params)
    {
        this.params = params;
    }

    public void setType(final int type)
    {
        this.type = type;
    }

}
