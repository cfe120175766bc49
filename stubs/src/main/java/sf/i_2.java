// Stand-in for an obfuscated SDK lock object: only the type app.dispatch.DispatchLambda (default kind)
// synchronizes on.
package sf;

public class i_2 {
}
