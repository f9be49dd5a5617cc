/*
 * Provides a single shared tab configuration strategy for TabLayoutMediator that leaves every tab
 * unchanged, so titles and icons come from elsewhere or stay empty.
 */
package app.listeners;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class DefaultCallback implements TabLayoutMediator.TabConfigurationStrategy {
  public static final DefaultCallback INSTANCE = new DefaultCallback();

  /**
   * Called once per tab position by the mediator; it sets nothing on the tab.
   */
  @Override
  public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
  }
}
