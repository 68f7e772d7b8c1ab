/*
 * Runs a Runnable one second later on the Handler of the thread that first calls schedule, and
 * repeats only when the task itself calls reschedule. cancel ends the cycle by clearing the flag,
 * removing pending posts and dropping the Handler.
 */
package com.mobile.testDemo;

import android.os.Handler;

/**
 * 延迟指定时间执行特定的Runnable.
 */
public final class DelayedRunner {

	private Handler handler = null;
	//是否允许定时器继续运行的标志
	private boolean running = false;
	//重复执行的任务类实例
	private Runnable task = null;
	//时间间隔
	private int delayMillis = 0;

	/**
	 * 延迟1秒后执行指定的任务.
	 * <p/>
	 * 若此前未设置过间隔时间,则还将设置间隔时间为1秒钟.
	 *
	 * @param task 要执行的任务实例
	 */
	public final void schedule(Runnable task) {
		// Only the first call after construction or after cancel stores the task and the 1000 ms
		// delay; later calls reuse them and ignore their argument.
		if (handler == null) {
			handler = new Handler();
			this.task = task;
			this.delayMillis = 1000;
			running = true;
		}
		if (running) {
			//以秒为单位正常执行
			handler.postDelayed(this.task, delayMillis);
		} else {
			//定时动作已取消则立即中断执行
			handler.postDelayed(null, 0);
		}
	}

	/**
	 * 按之前设置的间隔时间刷新延迟排程.
	 * <p/>
	 * 如果任务已结束,则此方法会立即停止任务执行.
	 * <p/>
	 * 调用此方法时,参数task和delayMillis的值必须已经存在.
	 */
	public final void reschedule() {
		if (running) {
			//以秒为单位正常执行
			handler.postDelayed(task, delayMillis);
		} else if (handler != null) {
			//定时动作已取消则立即中断执行
			handler.postDelayed(null, 0);
		}
	}

	/**
	 * 取消延迟执行排程.
	 */
	public final void cancel() {
		running = false;
		if (handler != null) {
			handler.removeCallbacks(task);
			handler = null;
		}
	}

}
