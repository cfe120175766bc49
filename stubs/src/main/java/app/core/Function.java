// Stand-in for kotlin-stdlib's kotlin.Function marker interface: only the type app/function/* and
// app.expression.CallbackDisposable name.
package app.core;

public interface Function {
}
