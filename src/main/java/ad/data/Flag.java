/*
 * A mutable boolean holder shared by reference; starts false.
 */
package ad.data;

public final class Flag {

    public boolean enabled = false;
}
