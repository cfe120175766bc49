// Stand-in for androidx.profileinstaller's DexProfileData: only the type app.task.ResourceReader names.
package app.task;

public class ResourceEntry {
}
