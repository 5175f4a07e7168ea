package push;

import com.elrovik.coloringbook.R;

/**
 * How a push looks for its source ("morning", "afternoon", "night" or any other): the event label
 * (dot), the title colour (hex without "#") and the image.
 */
public final class Greeting {
    public final String dot;
    public final String textColor;
    public final int imageRes;

    public Greeting(String source) {
        dot = source;
        if ("morning".equals(source)) {
            textColor = "E65100";
            imageRes = R.drawable.push_morning;
        } else if ("afternoon".equals(source)) {
            textColor = "C2185B";
            imageRes = R.drawable.push_afternoon;
        } else if ("night".equals(source)) {
            textColor = "283593";
            imageRes = R.drawable.push_night;
        } else {
            textColor = "333333";
            imageRes = R.mipmap.ic_launcher;
        }
    }
}
