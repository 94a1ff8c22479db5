/*
 * Timer task that sends at most one queued command per tick, taking the oldest entry from the end
 * of BufferedSender's buffer.
 */
package com.Welrerio.LEDZBSmart.COMM;

import java.util.TimerTask;

final class SendTask extends TimerTask{
	final BufferedSender owner;
	SendTask(BufferedSender sender) { owner = sender; }
	public final void run()
	{
		synchronized (this.owner.lock)
		{
			if (this.owner.buffer != null)
			{
				int i = this.owner.buffer.size() - 1;
				if (i >= 0)
				{
					byte[] command = (byte[])this.owner.buffer.get(i);
					// send runs while the lock is held, so enqueue waits until it returns.
					try{ this.owner.send(command); } catch (Exception e) {} 
					// The command is removed even if send threw, so a failed command is not
					// retried.
					this.owner.buffer.remove(i);
				}
			}
		}
	}
}
