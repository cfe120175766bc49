/*
 * A click handler for a row that highlights its text view in the PreviewLayout and passes the
 * stored text, not the view's current text, to the callback's selectItem. Both kind branches
 * behave the same. The callback must be a BaseView for the cast to succeed.
 */
package app.menu;

import android.view.View;
import android.widget.TextView;

public final class ServiceClickListener implements View.OnClickListener 
    {
    public final PreviewLayout target;
    public final TextView textView;
    public final String text;
    public final int kind;

    public ServiceClickListener(
        PreviewLayout target, TextView textView, String text, int kind
        ) 
        {
        this.kind = kind;
        this.target = target;
        this.textView = textView;
        this.text = text;
        }

    @Override
    public final void onClick(View view) 
        {
        switch (kind)
            {
            case 0: invokeA(); break;
            default: invokeB(); break;
            }
        }
    
    private final void invokeA()
        {
        target.highlight(textView);
        // With no callback set, a click only highlights.
        if (target.callback != null)
            ((app.ui.BaseView)target.callback).selectItem(text);
        }
    
    private final void invokeB()
        {
        target.highlight(textView);
        if (target.callback != null) 
            ((app.ui.BaseView)target.callback).selectItem(text);
        }
    }
