package oracle.ide.util;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * Static addin policy checks. A violation prints "Addin Policy Violation!" and a stack trace to
 * System.err. When OVERRIDE_FLAG is set, every check returns early except the workspace-access
 * warning, which never reads that flag.
 */
public class AddinPolicyUtils
{
    private AddinPolicyUtils() {}
    
    //This method should be called to turn on any audit code in AddinPolicyUtils
    //before any addin initializations happen if verification is desired.  This
    //method should be called again to turn off the audit code after the initialization
    //steps are finished for performance reasons
    public static void initializingAddins(boolean initializingAddins) {
      // Only the image icon and thread warnings are toggled here. The JMenuItem leak warning keeps
      // its own setting, which is on by default.
      setWarnWhenCreatingImageIcons(initializingAddins);
      setWarnWhenCreatingThreads(initializingAddins);
    }

    //Called from ImageIcon Constructors to check for policy violations
    public static void creatingImageIconPolicyCheck() {
      if (OVERRIDE_FLAG || !m_WarnWhenCreatingImageIcons)
        return;
      printInitializationViolationMessage("An addin is loading an image at initialize time", CREATING_IMAGE_ICON_POLICY_CHECK_ID);
    }
    //
    //Called from Thread Constructors to check for policy violations
    public static void creatingThreadPolicyCheck() {
      if (OVERRIDE_FLAG) return;
      if(!m_WarnWhenCreatingThreads) return;
      // The current call stack is captured as text, and the exclusions below are plain substring
      // matches on it.
      String stackTrace = getStackTrace(new Exception());

      //Try to find a java reference.
      //If these are in the trace then we didn't create the thread.
      //It is the Java team's responsibility.
      if (stackTrace.indexOf("java.awt.EventQueue.initDispatchThread") == -1 &&
          stackTrace.indexOf("sun.awt.AWTAutoShutdown.activateBlockerThread") == -1 && 
          stackTrace.indexOf("java.util.logging.LogManager.<clinit>") == -1 &&
        //Ignore UNIXProcess
        stackTrace.indexOf("java.lang.UNIXProcess.<init>") == -1 
        
        )
        printInitializationViolationMessage("An addin is creating a new Thread at initialize time", CREATING_THREAD_POLICY_CHECK_ID);
    }

    public static void creatingAbstractButtonLeakPolicyCheck(AbstractButton abstractButton) {
      if (OVERRIDE_FLAG) return;
    }




    public static void creatingLocalActionLeakPolicyCheck(Action action) {
      if (OVERRIDE_FLAG) return;
    }

    //Called from JMenuItem Constructors to check for policy violations
    public static void creatingJMenuItemLeakPolicyCheck(final JMenuItem menuItem, int commandId) {
      if (OVERRIDE_FLAG) return;
      if (!m_WarnWhenLeakingJMenuItems) return;
      // The constructor captures this call site's full stack trace. Items created at the same site
      // with the same command id therefore share one map entry.
      final CommandIDNStackTracePair cmdIDStackTracePair = new CommandIDNStackTracePair(commandId);
      final Object oldWeakRef =  m_CommandIDNStackTracePairToJMenuItem.get(cmdIDStackTracePair);

      //An error has already been reported for this command id and stack trace
      if (oldWeakRef == ERROR_REPORTED) return;

      //if old weak ref is non-null, then verify that the action is not null
      Object abstractButtonObject =  (oldWeakRef != null) ? ((WeakReference)oldWeakRef).get() : null;
      // The item created last time at this site is still reachable. If its action is still set,
      // that counts as a leak. If it was collected or its action was cleared, the entry is simply
      // replaced.
      if (abstractButtonObject != null) {
        AbstractButton aButton = (AbstractButton)abstractButtonObject;
        //Found a garbage JMenuItem in the cache.  This indicates a potential memory leak
        //since the JMenuItem has not been cleared with an empty or null action.
        if (aButton.getAction() != null) {
          // The key is marked before the ModelAddin filter, so filtered keys are not checked again
          // either.
          m_CommandIDNStackTracePairToJMenuItem.put(cmdIDStackTracePair, ERROR_REPORTED);
          
          // This is null unless an ".initialize" frame sits directly above
          // AddinManager.initializeAddin. A null name never matches the filter.
          String addInClassName = getAddInClassName(cmdIDStackTracePair.m_StackTrace);
          
          //Filter out ModelAddin since it is disabling the reference in a different way
          if ("oracle.bm.addinUtil.ModelAddin".equals(addInClassName))
            return;

          System.err.println(POLICY_VIOLATION);
          System.err.print(cmdIDStackTracePair.m_StackTrace);
          return;
        }
      }
      // Holding the item weakly keeps the map from keeping it alive. The map entry itself is never
      // removed.
      m_CommandIDNStackTracePairToJMenuItem.put(cmdIDStackTracePair, new WeakReference<JMenuItem>(menuItem));
    }

    //Enables or disables the warning and returns the previous setting
    public static boolean setWarnWhenCreatingThreads(boolean flag) {
      // The previous value is returned so a caller can restore it afterwards.
      boolean oldValue = m_WarnWhenCreatingThreads;
      m_WarnWhenCreatingThreads = flag;
      return oldValue;
    }

    public static boolean setWarnWhenCreatingImageIcons(boolean flag) {
      boolean oldValue = m_WarnWhenCreatingImageIcons;
      m_WarnWhenCreatingImageIcons = flag;
      return oldValue;
    }  

    public static boolean setWarnWhenLeakingJMenuItems(boolean flag) {
      boolean oldValue = m_WarnWhenLeakingJMenuItems;
      m_WarnWhenLeakingJMenuItems = flag;
      return oldValue;
    }  

    //Just calls the run method of the passed Runnable.
    public static void runRunnable(Runnable runnable) 
    {
      runnable.run();
    }

    public static void applicationExiting() {
    }


    //Reports a policy violation if the violationMethod string is found
    //on the current call stack.
    public static void checkCallStackForPolicyViolation(String violationMethod, String callingMethod) {

        if (OVERRIDE_FLAG) return;
        // violationMethod is matched as a substring anywhere in the rendered trace text.
        String stackTrace = getStackTrace(new Exception());
        if (stackTrace.indexOf(violationMethod) != -1) {
            System.err.println(POLICY_VIOLATION);
            System.err.println(callingMethod +  " called directly or indirectly from " + violationMethod);
            System.err.print(stackTrace);
        }
    }


    //Default time of 10 seconds, see variation for Leak check in another thread 
    //after a certain period of time.  
    public static void ensureGarbageCollectable(Object objectToCheck) {
      ensureGarbageCollectable(objectToCheck, 10);
    }

    public static void ensureGarbageCollectable(Object objectToCheck, int numSeconds) {
      Thread t = new Thread(new MemoryLeakChecker(numSeconds, objectToCheck) ,"Leak detector for " + objectToCheck);
      // Daemon, so a pending check never keeps the JVM running.
      t.setDaemon(true);
      t.start();
    } 

    static public void printWorkSpaceAccessDuringInitializationWarning() {
        String stackTrace = getStackTrace(new Exception("An addin is invoking WorkSpaces.getChildren() during initialization"));
        // Unlike printInitializationViolationMessage, nothing is printed here when the exception
        // list is empty.
        if (m_ExceptionList.length > 0) {
            // The simple class name is tried first, because the exception list holds simple names
            // such as "AppOverviewAddin". The fully qualified name is only a fallback.
            String addInClassname = getAddInSimpleClassName(stackTrace);
            
            if (addInClassname == null) {
                addInClassname = getAddInClassName(stackTrace);
            }
            
            if (addInClassname == null) return;
            
            // The list is flat pairs of (class name, check id). Ids are compared by reference, so
            // list entries must use the same constants.
            for ( int i = 0 ; i < m_ExceptionList.length ; i += 2) {
                if (addInClassname.equals(m_ExceptionList[i]) && 
                    CREATING_WORKSPACE_ACCESS_CHECK_ID        == m_ExceptionList[i+1])
                    return;
            }

            System.err.println(POLICY_VIOLATION);
            System.err.println("Addin "+addInClassname+" is accessing the Workspace during initialization"); 
        }
    } 

    /**
     * Polls once a second until the weak reference clears, requesting a GC after each miss. The
     * loop starts at 1, so numSeconds 10 gives 9 polls, and 1 or less gives none.
     */
    private static class MemoryLeakChecker implements Runnable {
      private final int _numSeconds;
      private final WeakReference _ref;
      private final String _objToString;
      
      public void run() {
        for (int i = 1; i < _numSeconds; i++) {
          try
          {
            // An interrupt only cuts one wait short. Polling continues.
            Thread.sleep(1000);
          }
          catch (InterruptedException ie)
          {
          }
          
          // A momentary reference
          Object got = _ref.get();
          if (got == null)
          {
              // Success!
              return;
          }
          
          // The strong local is dropped so it cannot keep the object alive across System.gc().
          got = null;          
          // Force the garbage collection
          System.gc();
        }
        if (_ref.get() != null) {
          System.err.println(POLICY_VIOLATION);
          System.err.println(_objToString + " is still reachable after " + _numSeconds + " seconds");
        }
      }

      private MemoryLeakChecker(int numSeconds, Object objectToCheck) {
        _numSeconds = numSeconds;
        // objectToCheck must not be null, since toString() is called here.
        _objToString = objectToCheck.toString();
        _ref = new WeakReference(objectToCheck);
      }
    }

    private static class CommandIDNStackTracePair {
      public final int m_CommandID; 
      public final String m_StackTrace;
      public CommandIDNStackTracePair(int commandID) {
        m_CommandID = commandID;
        m_StackTrace = getStackTrace(new Exception("A memory leak is occurring since a temporary AbstractButton (JMenuItem or JButton usually) was created and the action was not set to null."));
      }

      public boolean equals(Object anObject) {
        if (anObject instanceof CommandIDNStackTracePair) {
          CommandIDNStackTracePair cmpElem = (CommandIDNStackTracePair)anObject;
          return (m_CommandID == cmpElem.m_CommandID) && m_StackTrace.equals(cmpElem.m_StackTrace);
        } else {
          return false;
        }
      }

      public int hashCode() {
        // Uses the same fields as equals, so equal pairs hash alike.
        return m_StackTrace.hashCode() + m_CommandID;
      }
    }


    private static String getStackTrace(Throwable e) {
        CharArrayWriter charArrayWriter = new CharArrayWriter();
        e.printStackTrace(new PrintWriter(charArrayWriter));
        String result = charArrayWriter.toString();
        charArrayWriter.close();
        return result;
    }

    /**
     * Only the first line containing ".initialize" is considered, and it only counts if the very
     * next line is AddinManager.initializeAddin. Example: "\tat a.b.FooAddin.initialize(...)"
     * gives "a.b.FooAddin".
     */
    private static String getAddInClassName(String stackTrace) {
        String addinName = null;
        
        StringTokenizer stringTokenizer = new StringTokenizer(stackTrace,"\n");
        while (stringTokenizer.hasMoreTokens()) {
            String token = stringTokenizer.nextToken();
            int initializeIndex = token.indexOf(".initialize");
            if ( initializeIndex == -1) continue;

            if (stringTokenizer.hasMoreTokens()  && 
                stringTokenizer.nextToken().indexOf("oracle.ide.AddinManager.initializeAddin") != -1) {
                //Peel off the beginning of the string since it could be a "at"( one line)
                int atSpaceIndex =  token.indexOf("at ");
                if (atSpaceIndex != -1)
                  addinName = token.substring(atSpaceIndex + 3, initializeIndex);
            }
            break;
        }
        return addinName;
    }
    
    /**
     * Takes the first ".initialize" frame without checking its caller. Dropping one character
     * before the index skips the trailing dot's neighbour before lastIndexOf. Example: "\tat
     * a.b.FooAddin.initialize(" gives "FooAddin".
     */
    private static String getAddInSimpleClassName(String stackTrace) {
        String addinName = null;
        
        StringTokenizer stringTokenizer = new StringTokenizer(stackTrace,"\n");
        while (stringTokenizer.hasMoreTokens()) {
            String token = stringTokenizer.nextToken();
            int initializeIndex = token.indexOf(".initialize");
            if ( initializeIndex == -1) continue;

                String upToInitialize = token.substring(0,initializeIndex-1);
                int dotIndex = upToInitialize.lastIndexOf(".");
                addinName = token.substring(dotIndex+1,initializeIndex);
            
            break;
        }
        return addinName;
    }
    
    /**
     * The message becomes the first trace line, so it must not contain ".initialize". With a
     * non-empty list, a violation is only printed when the addin name is found and not excepted.
     */
    private static void printInitializationViolationMessage(String message, String POLICY_CHECK_ID) {
        String stackTrace = getStackTrace(new Exception(message));
        
        if (m_ExceptionList.length > 0) {
            String addInClassname = getAddInClassName(stackTrace);
            if (addInClassname == null) return;//Don't care who is calling it.
            
            for ( int i = 0 ; i < m_ExceptionList.length ; i += 2) {
                if (addInClassname.equals(m_ExceptionList[i]) && 
                    POLICY_CHECK_ID        == m_ExceptionList[i+1]) return;
            }
        }

        System.err.println(POLICY_VIOLATION);
        System.err.print(stackTrace);

   }

    private static String POLICY_VIOLATION = "Addin Policy Violation!";
    private static final String CREATING_IMAGE_ICON_POLICY_CHECK_ID = "CREATING_IMAGE_ICON_POLICY_CHECK";
    private static final String CREATING_THREAD_POLICY_CHECK_ID = "CREATING_THREAD_POLICY_CHECK";
    private static final String CREATING_WORKSPACE_ACCESS_CHECK_ID = "CREATING_WORKSPACE_ACCESS_CHECK";
    
    
    private static Object m_ExceptionList[] = new Object[] {
           
        "AppOverviewAddin", CREATING_WORKSPACE_ACCESS_CHECK_ID   
    };
    
    /**
     * Sentinel value, compared by identity.
     */
    private static final Object ERROR_REPORTED = new Object();

   //JMenuItem leak detection support.  
   private static HashMap m_CommandIDNStackTracePairToJMenuItem = new HashMap();
   
   /**
    * Read once at class load, from -Doracle.ide.util.AddinPolicyUtils.OVERRIDE_FLAG=true.
    */
   private static final boolean OVERRIDE_FLAG = 
                                                  Boolean.getBoolean("oracle.ide.util.AddinPolicyUtils.OVERRIDE_FLAG");

    private static boolean m_WarnWhenCreatingImageIcons = false;
    private static boolean m_WarnWhenCreatingThreads = false;
    private static boolean m_WarnWhenLeakingJMenuItems = true;


}
