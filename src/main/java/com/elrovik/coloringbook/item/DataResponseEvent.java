/*
 * Mutable event object that carries a command code plus an optional target, dot name and message.
 * Its success flag starts true. Both constructors set the command, and the two-argument one also
 * sets the target.
 */
package com.elrovik.coloringbook.item;

public class DataResponseEvent
{

    public int cmd;

    public String dotName;

    public String msg;

    /**
     * Starts true, so a response counts as successful unless setSuccess(false) is called.
     */
    public boolean success = true;

    public String target;

    public DataResponseEvent(final int cmd)
    {
        setCmd(cmd);
    }

    public int getCmd()
    {
        return this.cmd;
    }

    public String getDotName()
    {
        return dotName;
    }

    public String getMsg()
    {
        return this.msg;
    }

    public String getTarget()
    {
        return this.target;
    }

    public boolean isSuccess()
    {
        return this.success;
    }

    public void setCmd(final int cmd)
    {
        this.cmd = cmd;
    }

    public void setDotName(final String dotName)
    {
        this.dotName = dotName;
    }

    public void setMsg(final String msg)
    {
        this.msg = msg;
    }

    public void setSuccess(final boolean success)
    {
        this.success = success;
    }

    public void setTarget(final String target)
    {
        this.target = target;
    }

    public DataResponseEvent(final int cmd, final String target)
    {
        // Chains to the one-argument constructor, which sets the command before the target is
        // stored.
        this(cmd);
        setTarget(target);
    }
}
