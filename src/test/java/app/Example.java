/*
 * Demonstration that builds a BackEnd on the stub messenger and prints the getPlatformVersion
 * answer to standard output.
 */
package app;

import io.flutter.plugin.common.BinaryMessenger;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Example {
  @Test
  public void start() {
    BinaryMessenger messenger = new BinaryMessenger();
    new BackEnd(RuntimeEnvironment.getApplication(), messenger);
    // The empty list passes no arguments; nothing waits or idles the looper afterwards, so only an
    // answer given during send is printed.
    messenger.send("getPlatformVersion", new ArrayList<>(), System.out::println);
  }
}
