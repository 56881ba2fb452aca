/*
 * Lists the states of a discover flow as subclasses of one abstract type. Idle, Empty, Ready,
 * Stopped, Cancelled and Unavailable are single shared instances that keep Object's identity
 * equality, while LoadingSuggestions carries a completion percentage and is compared by value.
 * Every subclass passes null to the public marker constructor, which forwards to the private
 * no-argument one.
 */
package app.discover2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DiscoverState {
  public final static class Idle extends DiscoverState {
    public final static Idle INSTANCE = new Idle();

    private Idle() {
      super(null);
    }
  }

  public final static class Empty extends DiscoverState {
    public final static Empty INSTANCE = new Empty();

    private Empty() {
      super(null);
    }
  }

  public final static class LoadingSuggestions extends DiscoverState {
    /**
     * Stored exactly as given: the constructor does not clamp it, so values outside 0 to 100 pass
     * through unchanged.
     */
    private final int percentageComplete;

    public LoadingSuggestions(int percentageComplete) {
      super(null);
      this.percentageComplete = percentageComplete;
    }

    public final int getPercentageComplete() {
      return percentageComplete;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadingSuggestions)) return false;
      final LoadingSuggestions otherLoadingDiscoverSuggestions = (LoadingSuggestions) other;
      if (this.percentageComplete != otherLoadingDiscoverSuggestions.percentageComplete) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Agrees with equals: two LoadingSuggestions(40) are equal and hash alike, while
      // LoadingSuggestions(40) and LoadingSuggestions(41) differ.
      return Integer.hashCode(this.percentageComplete);
    }

    @Override
    public String toString() {
      return "LoadingDiscoverSuggestions(percentageComplete=" + this.percentageComplete + ')';
    }
  }

  public final static class Ready extends DiscoverState {
    public final static Ready INSTANCE = new Ready();

    private Ready() {
      super(null);
    }
  }

  public final static class Stopped extends DiscoverState {
    public final static Stopped INSTANCE = new Stopped();

    private Stopped() {
      super(null);
    }
  }

  public final static class Cancelled extends DiscoverState {
    public final static Cancelled INSTANCE = new Cancelled();

    private Cancelled() {
      super(null);
    }
  }

  public final static class Unavailable extends DiscoverState {
    public final static Unavailable INSTANCE = new Unavailable();

    private Unavailable() {
      super(null);
    }
  }

  public DiscoverState(DefaultConstructorMarker marker) {
    this();
  }

  private DiscoverState() {
  }
}
