package com.rk.android.qingxu.entity;

/**
 * Reply to a report-form file request; the loader only checks that one arrived.
 */
public class ReportFormFile {
}
