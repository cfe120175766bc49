/*
 * Handles a command given its URL and CommandArguments, returning a boolean.
 */
package ads.webview;

import command.CommandArguments;

import org.jetbrains.annotations.NotNull;

public interface MraidCommandHandler {
  boolean processCommand(@NotNull String url, @NotNull CommandArguments arguments);
}
