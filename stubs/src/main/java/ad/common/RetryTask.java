// Stand-in for the IAB SDK's click-through task: only the type ad.vast.VastListener passes on.
package ad.common;

public interface RetryTask {
}
