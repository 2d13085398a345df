package oracle.ide.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Times one interval opened by Assert.startTracking and the intervals marked inside it. Each
 * check(Object) closes the interval begun at the last mark or check (or at the start) and names it
 * by the object. report() prints those intervals and reportTotal the whole time, both through
 * Assert.printTiming, so only times past its threshold show.
 */
class HogTracker {
  private final long _start = System.nanoTime();
  private long _mark = _start;
  private final List<Object> _objects = new ArrayList<>();
  private final List<Long> _times = new ArrayList<>();

  void mark() {
    _mark = System.nanoTime();
  }

  void check(Object obj) {
    long now = System.nanoTime();
    _objects.add(obj);
    _times.add((now - _mark) / 1000000);
    _mark = now;
  }

  void report() {
    for (int i = 0; i < _objects.size(); i++) {
      Assert.printTiming(_times.get(i), String.valueOf(_objects.get(i)), "  ");
    }
  }

  void reportTotal(String msg) {
    Assert.printTiming((System.nanoTime() - _start) / 1000000, msg, null);
  }
}
