/*
 * Declares what an animated host offers: enabled state, size, reset.
 */
package ad.animation;

public interface AnimationHost {
    public void setEnabled(boolean enabled);
    public void setHeight(float height);
    public void setWidth(float width);
    public void reset();
}
