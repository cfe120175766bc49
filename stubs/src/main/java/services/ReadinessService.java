// Stand-in for the Vungle SDK's readiness service: only the constructor com.vungle.ads.ReadinessFactory calls.
package services;

public class ReadinessService {
}
