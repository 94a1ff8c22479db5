/*
 * Queues outgoing byte commands and sends them one per tick from a java.util.Timer thread through
 * the subclass's send. start must run first, because before it and after stop the buffer is null
 * and enqueue drops commands. enqueue, stop and SendTask all synchronize on lock, so queue changes
 * never overlap a send.
 */
package com.Welrerio.LEDZBSmart.COMM;

import java.util.ArrayList;
import java.util.Timer;

public abstract class BufferedSender
{
    Object lock = new Object();
    Timer  timer;
    public ArrayList buffer;
    int maxSize = 4;
    public static int interval = 60;
    /**
     * The Timer fires the first SendTask at once, then every interval milliseconds, and sends at
     * most one command per tick.
     */
    public final void start(int interval, int size){
    	this.maxSize = size;
    	this.timer = new Timer();
    	this.buffer = new ArrayList();
        this.timer.schedule(new SendTask(this), 0L, interval);
    }

    /**
     * Once stop has run, any later SendTask run or enqueue sees a null buffer and does nothing.
     */
    public final void stop()
    {
      synchronized (this.lock)
      {
        if (this.timer != null)
        {
          this.timer.cancel();
          this.timer = null;
        }
        if (this.buffer != null)
        {
          this.buffer.clear();
          this.buffer = null;
        }
      }
    }

    public final void enqueue(byte[] command)
    {
      synchronized (this.lock)
      {
        if (this.buffer != null)
        {
          // A full queue (maxSize, 4 by default) is emptied rather than trimmed, so the new
          // command becomes the only pending one.
          if (this.buffer.size() >= this.maxSize)
          {
            this.buffer.clear();
          }
          // Inserting at index 0 while SendTask takes the last index makes the queue first in,
          // first out.
          this.buffer.add(0, command);
        }
      }
    }

    public abstract void send(byte[] command);
}
