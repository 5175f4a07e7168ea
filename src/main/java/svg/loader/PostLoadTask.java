/*
 * Runnable that, when run, calls onSvgLoaded on the view held by the given load callback.
 */
package svg.loader;

public final class PostLoadTask
    implements Runnable
{

    public final SvgView.LoadCallback owner;

    public PostLoadTask(SvgView.LoadCallback loadcallback)
    {
        owner = loadcallback;
    }

    @Override
    public final void run()
    {
        owner.view.onSvgLoaded();
    }
}
