package oracle.javatools.parser.util;

import java.util.ArrayList;

/**
 * A pool of ArrayLists for short-lived work lists: allocArrayList hands out an empty list,
 * freeArrayList clears a list and keeps it for the next caller.
 */
public class ArrayListHeap
{
  private static final ArrayList<ArrayList> heap = new ArrayList<ArrayList>();

  public static ArrayList allocArrayList()
  {
    synchronized (heap)
    {
      int size = heap.size();
      if (size > 0)
        return heap.remove(size - 1);
    }
    return new ArrayList();
  }

  public static void freeArrayList(ArrayList list)
  {
    list.clear();
    synchronized (heap)
    {
      heap.add(list);
    }
  }
}
