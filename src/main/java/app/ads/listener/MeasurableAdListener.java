/*
 * Ad listener that can also rewrite a creative string before measurement.
 */
package app.ads.listener;

public interface MeasurableAdListener extends AdEventListener {
    String prepareCreativeForMeasure(String creative);
}
