/*
 * Pairs an integer code with an untyped params object. The two-argument constructor chains to the
 * one-argument one to set the code, then stores params. Params otherwise stay null until setParams
 * is called.
 */
package com.elrovik.coloringbook.item;

public class PurchaseEntity
{

    public int code;
    public Object params;

    public PurchaseEntity(final int code)
    {
        setCode(code);
    }

    public int getCode()
    {
        return code;
    }

    public Object getParams()
    {
        return params;
    }

    public void setCode(final int code)
    {
        this.code = code;
    }

    public void setParams(final Object params)
    {
        this.params = params;
    }

    public PurchaseEntity(final int code, final Object params)
    {
        this(code);
        setParams(params);
    }

}
