package com.evvevik.envirotech;

/**
 * Holds compile-time data about EnviroTech.
 */
public final class Tags {

   /**
    * Private so the class is never instantiated; only its static constants are used.
    */
   private Tags() { /* constants only */ }

   /** EnviroTech mod version. */
   public static final String VERSION = "3.3.2";

}
