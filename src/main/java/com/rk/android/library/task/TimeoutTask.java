/*
 * Timer job that cancels its owning TimedDialogTask, interrupting its worker thread, unless that
 * task was already cancelled. Errors are printed.
 */
package com.rk.android.library.task;

import java.util.TimerTask;

/**
 * 超时处理任务.
 */
final class TimeoutTask extends TimerTask {

	private final TimedDialogTask owner;

	TimeoutTask(TimedDialogTask owner) {

        super();
		this.owner = owner;
	}

	@Override
	public final void run() {

		try {

			//已经取消了就不用处理
			if (this.owner.isCancelled()) {
				return;
			}

			//进行取消操作
			this.owner.cancel(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
