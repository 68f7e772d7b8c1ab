package com.rk.android.library.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 创建root进程，执行root命令的工具类。
 */
public class RootShell {
	public static final String SU_COMMAND = "su";
	public static final String SH_COMMAND = "sh";
	public static final String EXIT_COMMAND = "exit\n";
	public static final String NEWLINE = "\n";
	public static final String ECHO_ROOT_COMMAND = "echo root";

	/**
	 * The CommandResult Class
	 * 
	 */
	public static class CommandResult {
		public int exitCode;
		public String output;
		public String errorOutput;

		public CommandResult(int exitCode) {
			this.exitCode = exitCode;
		}

		public CommandResult(int exitCode, String output, String errorOutput) {
			this.exitCode = exitCode;
			this.output = output;
			this.errorOutput = errorOutput;
		}
	}

	/**
	 * 设备是否已ROOT，会阻塞线程
	 * 
	 * @return boolean
	 */
	public static boolean isRootAvailable() {
		// Needs only the exit code, so no output is read. This runs su and blocks until it exits.
		CommandResult shellResult = runCommand(ECHO_ROOT_COMMAND, true, false);
		return shellResult.exitCode == 0;
	}

	/**
	 * Run a shell command with or without root, and retrieve the result code.
	 * 
	 * Note: this will block the calling thread until the command has finished
	 * executing.
	 * 
	 * @param command
	 *            command to run
	 * @param root
	 *            whether to run with root
	 * @return command result
	 */
	public static CommandResult runCommand(String command, boolean root) {
		String[] commands = { command };
		return runCommand(commands, root, true);
	}

	/**
	 * Run a list of shell commands with or without root, and retrieve the
	 * result code.
	 * 
	 * Note: this will block the calling thread until the commands have finished
	 * executing.
	 * 
	 * @param commands
	 *            commands to run
	 * @param root
	 *            whether to run with root
	 * @return command result
	 */
	public static CommandResult runCommand(List<String> commands, boolean root) {
		String[] commands2 = commands == null ? null : commands
				.toArray(new String[0]);
		return runCommand(commands2, root, true);
	}

	/**
	 * Run an array of shell commands with or without root, and retrieve the
	 * result code.
	 * 
	 * Note: this will block the calling thread until the commands have finished
	 * executing.
	 * 
	 * @param commands
	 *            commands to run
	 * @param root
	 *            whether to run with root
	 * @return command result
	 */
	public static CommandResult runCommand(String[] commands, boolean root) {
		return runCommand(commands, root, true);
	}

	public static CommandResult runCommand(String command, boolean root,
			boolean needOutput) {
		String[] commands = { command };
		return runCommand(commands, root, needOutput);
	}

	/**
	 * Run a list of shell commands with or without root, and retrieve the
	 * result code.
	 * 
	 * Note: this will block the calling thread until the commands have finished
	 * executing.
	 * 
	 * @param commands
	 *            commands to run
	 * @param root
	 *            whether to run with root
	 * @param needOutput
	 *            true if output is needed.
	 * @return command result
	 */
	public static CommandResult runCommand(List<String> commands,
			boolean root, boolean needOutput) {
		String[] commands2 = commands == null ? null : commands
				.toArray(new String[0]);
		return runCommand(commands2, root, needOutput);
	}

	/**
	 * Run an array of shell commands with or without root, and retrieve the
	 * result code.
	 * 
	 * Note: this will block the calling thread until the commands have finished
	 * executing.
	 * 
	 * @param commands
	 *            commands to run
	 * @param root
	 *            whether to run with root
	 * @param needOutput
	 *            true if output is needed.
	 * @return command result; exit code is -1 if the process did not finish
	 */
	public static CommandResult runCommand(String[] commands, boolean root,
			boolean needOutput) {
		// Null or empty input returns exit code -1 without starting a process.
		if (commands == null || commands.length == 0)
			return new CommandResult(-1, null, null);

		Process process = null;
		DataOutputStream os = null;
		BufferedReader inSucReader = null;
		BufferedReader inErrReader = null;
		StringBuilder inSucBuilder = null;
		StringBuilder inErrBuilder = null;
		// Stays -1 if the process fails to start, its output cannot be read or waiting is interrupted.
		int exitCode = -1;
		try {
			process = Runtime.getRuntime().exec(root ? SU_COMMAND : SH_COMMAND);
			os = new DataOutputStream(process.getOutputStream());
			for (String command : commands) {
				// Null entries are skipped. Each command is written followed by a newline.
				if (command != null) {
					os.write(command.getBytes());
					os.writeBytes(NEWLINE);
					os.flush();
				}
			}
			// Without the trailing exit, the shell would keep waiting for input and waitFor would
			// never return.
			os.writeBytes(EXIT_COMMAND);
			os.flush();

			// Lines are joined with no separator, so the original line breaks are lost.
			if (needOutput) {
				inSucBuilder = new StringBuilder();
				inErrBuilder = new StringBuilder();
				inSucReader = new BufferedReader(new InputStreamReader(
						process.getInputStream()));
				inErrReader = new BufferedReader(new InputStreamReader(
						process.getErrorStream()));

				// Stderr is read on its own thread: a command filling it while stdout is still read
				// would block, and stdout would never end.
				final BufferedReader errReader = inErrReader;
				final StringBuilder errBuilder = inErrBuilder;
				Thread errThread = new Thread(new Runnable() {
					public void run() {
						try {
							String line;
							while ((line = errReader.readLine()) != null) {
								errBuilder.append(line);
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
				errThread.start();
				String line;
				while ((line = inSucReader.readLine()) != null) {
					inSucBuilder.append(line);
				}
				errThread.join();
			}
			// Waits only after the output is read: a command filling a pipe would otherwise block
			// and waitFor would never return.
			exitCode = process.waitFor();

			return new CommandResult(exitCode, inSucBuilder == null ? null
					: inSucBuilder.toString(), inErrBuilder == null ? null
					: inErrBuilder.toString());
		} catch (IOException e) {
			e.printStackTrace();
			// On failure the result keeps whatever exit code and output were collected before the
			// exception.
			return new CommandResult(exitCode, inSucBuilder == null ? null
					: inSucBuilder.toString(), inErrBuilder == null ? null
					: inErrBuilder.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return new CommandResult(exitCode, inSucBuilder == null ? null
					: inSucBuilder.toString(), inErrBuilder == null ? null
					: inErrBuilder.toString());
		} finally {
			try {
				if (os != null)
					os.close();
				if (inSucReader != null)
					inSucReader.close();
				if (inErrReader != null)
					inErrReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The process is always destroyed, even after a normal exit.
			if (process != null)
				process.destroy();
		}
	}
}
