/*
 * Empty package-private class with no fields or methods.
 */
package com.esri.android.action;

class IdentifyResultSpinner$1
{

}
