/*
 * A click handler that DeviceListUpdater attaches to each row. It highlights the row's text view
 * through PreviewLayout and passes the clicked view's current text to the callback's selectItem.
 * All three kind branches are identical, so the kind given (0 for services, 1 for devices) does
 * not change what happens here.
 */
package app.menu;

import android.view.View;
import android.widget.TextView;

public final class TextClickListener implements View.OnClickListener 
    {
    public final PreviewLayout target;
    public final TextView textView;
    public final int kind;

    public TextClickListener(PreviewLayout target, TextView textView, int kind) 
        {
        this.kind = kind;
        this.target = target;
        this.textView = textView;
        }

    @Override
    public final void onClick(View view) 
        {
        switch (kind)
            {
            case 0: invokeA(view); break;
            case 1: invokeB(view); break;
            default: invokeC(view); break;
            }
        }
    
    private final void invokeA(View view)
        {
        target.highlight(textView);
        if (target.callback != null)
            ((app.ui.BaseView)target.callback).selectItem(
            String.valueOf(((TextView)view).getText())
            );
        }
    
    private final void invokeB(View view)
        {
        target.highlight(textView);
        if (target.callback != null) 
            ((app.ui.BaseView)target.callback).selectItem(
            String.valueOf(((TextView)view).getText())
            );
        }
    
    private final void invokeC(View view)
        {
        target.highlight(textView);
        if (target.callback != null) 
            ((app.ui.BaseView)target.callback).selectItem(
            String.valueOf(((TextView)view).getText())
            );
        }
    }
