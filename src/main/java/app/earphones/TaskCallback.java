/*
 * FrequencyRangeSelector calls it after every touch event, even when neither bound moved; min
 * never exceeds max.
 */
package app.earphones;

/**
 * Range listener: told the selected bounds, in Hz, whenever they change.
 */
public interface TaskCallback {
    void onRangeChanged(int minFrequency, int maxFrequency);
}
