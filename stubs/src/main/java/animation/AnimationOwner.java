// Stand-in for an unknown androidx.appcompat animation owner: only the host that
// app.dispatch2.AnimationUpdateDispatcher (default mode) reads.
package animation;

public class AnimationOwner {
    public Object host;
}
