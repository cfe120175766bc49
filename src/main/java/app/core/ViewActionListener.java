/*
 * Implemented by owner views; TokenView calls it with code 1 after each change.
 */
package app.core;

import android.view.View;

/**
 * Receives the action of a button or selector: code is the button's code (the index of its caption).
 */
public interface ViewActionListener {
    void onViewAction(int code, View view);
}
