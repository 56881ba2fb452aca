/*
 * Singleton that wires a DiscoverSuggestionsRepository to the shared API client's media API, the
 * discover response mapper and the IO coroutine dispatcher. Each create call builds a new
 * repository.
 */
package app.discover;

import client.ApiClient;
import com.galneto.retail.domain.displays.discover.DiscoverSuggestionsRepository;
import discover.mapping.DiscoverResponseMapper;
import kotlinx.coroutines.Dispatchers;

public final class DiscoverModelFactory {
  public static final DiscoverModelFactory INSTANCE = new DiscoverModelFactory();

  private DiscoverModelFactory() {
  }

  public final DiscoverSuggestionsRepository create() {
    return new DiscoverSuggestionsRepository(ApiClient.Companion.getInstance().getMediaApi(), DiscoverResponseMapper.INSTANCE, Dispatchers.getIO());
  }
}
