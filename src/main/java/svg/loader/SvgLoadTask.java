/*
 * Parses an SVG from an input stream, stores it on the callback's view, then posts a PostLoadTask
 * to the main looper. Parse errors are logged rather than thrown. The stream is closed in every
 * case where it is non-null.
 */
package svg.loader;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

import utils.EventLogger;

public final class SvgLoadTask implements Runnable
{
    public final SvgView.LoadCallback owner;
    public final InputStream stream;
    
    public SvgLoadTask(SvgView.LoadCallback loadcallback, InputStream inputstream)
    {
        owner = loadcallback;
        stream = inputstream;
    }

    @Override
    public final void run()
    {
        SvgView.LoadCallback callback = owner;
        InputStream inputstream = stream;
        // A null stream ends the run with nothing parsed, nothing posted and nothing closed.
        if (inputstream == null)
        {
            return;
        }
        try
        {
            callback.view.svg = SvgParser.parse(inputstream);
            // Continue on the main thread once the SVG is parsed
            new Handler(Looper.getMainLooper()).post(new PostLoadTask(callback));
        }
        catch (SvgParseException svgparseexception)
        {
            // After a parse error no PostLoadTask is posted, so onSvgLoaded is not called and the
            // view's svg is left unchanged.
            EventLogger.log("unexpected", "SVGParseException:" + svgparseexception.getMessage());
        }
        finally
        {
            try 
            {
                inputstream.close();
            }
            catch (IOException ioexception) 
            {
                ioexception.printStackTrace();
            }
        }
    }
}
