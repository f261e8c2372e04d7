// Stand-in for the dinn progress button (dinn.probtn.CircularProgressButton): a Button whose text
// follows its progress: 0 its idle text, 1..99 the percentage (or "..." in indeterminate mode),
// 100 its complete text, -1 its error text.
package dinn.probtn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CircularProgressButton extends Button {

    private int progress;
    private boolean indeterminate;
    private CharSequence idleText;
    private CharSequence completeText;
    private CharSequence errorText;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        idleText = getText();
    }

    public void setIndeterminateProgressMode(boolean indeterminate) {
        this.indeterminate = indeterminate;
    }

    public boolean isIndeterminateProgressMode() {
        return indeterminate;
    }

    public void setIdleText(CharSequence text) {
        idleText = text;
        if (progress == 0) setText(text);
    }

    public void setCompleteText(CharSequence text) {
        completeText = text;
        if (progress == 100) setText(text);
    }

    public void setErrorText(CharSequence text) {
        errorText = text;
        if (progress == -1) setText(text);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(-1, Math.min(100, progress));
        if (this.progress == 0) {
            setText(idleText);
        } else if (this.progress == 100) {
            setText(completeText != null ? completeText : idleText);
        } else if (this.progress == -1) {
            setText(errorText != null ? errorText : idleText);
        } else {
            setText(indeterminate ? "..." : this.progress + "%");
        }
    }
}
