// Stand-in for the Vungle SDK's MRAID command arguments (a JSON object there): only the type
// ads.webview.MraidCommandHandler takes.
package command;

public class CommandArguments {
}
