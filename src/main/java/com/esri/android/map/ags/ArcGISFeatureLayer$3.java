/*
 * Holds three lookup tables, one each for EditInfo.ACTION_TYPE,
 * ArcGISFeatureLayer.SELECTION_METHOD and ArcGISFeatureLayer.MODE. Each table is indexed by a
 * constant's ordinal and yields a fixed case number counting from 1. The tables are filled once,
 * in the static initializer, when the class is first loaded.
 */
package com.esri.android.map.ags;

import com.esri.core.map.EditInfo;

class ArcGISFeatureLayer$3 {
   /**
    * Sized from values() at load time, so every current constant has a slot. A slot left unset
    * reads 0, for example the slot of any ACTION_TYPE other than EDIT and CREATION.
    */
   static final int[] $SwitchMap$com$esri$core$map$EditInfo$ACTION_TYPE = new int[EditInfo.ACTION_TYPE.values().length];
   static final int[] $SwitchMap$com$esri$android$map$ags$ArcGISFeatureLayer$SELECTION_METHOD;
   static final int[] $SwitchMap$com$esri$android$map$ags$ArcGISFeatureLayer$MODE;

   static {
      // Each assignment is wrapped so that a NoSuchFieldError, raised when the enum no longer
      // declares that constant, leaves the slot at 0 instead of failing class loading.
      try {
         $SwitchMap$com$esri$core$map$EditInfo$ACTION_TYPE[EditInfo.ACTION_TYPE.EDIT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$esri$core$map$EditInfo$ACTION_TYPE[EditInfo.ACTION_TYPE.CREATION.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$esri$android$map$ags$ArcGISFeatureLayer$SELECTION_METHOD = new int[ArcGISFeatureLayer.SELECTION_METHOD.values().length];
      try {
         $SwitchMap$com$esri$android$map$ags$ArcGISFeatureLayer$SELECTION_METHOD[ArcGISFeatureLayer.SELECTION_METHOD.ADD.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$esri$android$map$ags$ArcGISFeatureLayer$SELECTION_METHOD[ArcGISFeatureLayer.SELECTION_METHOD.NEW.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$esri$android$map$ags$ArcGISFeatureLayer$SELECTION_METHOD[ArcGISFeatureLayer.SELECTION_METHOD.SUBTRACT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$esri$android$map$ags$ArcGISFeatureLayer$MODE = new int[ArcGISFeatureLayer.MODE.values().length];
      try {
         $SwitchMap$com$esri$android$map$ags$ArcGISFeatureLayer$MODE[ArcGISFeatureLayer.MODE.SNAPSHOT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$esri$android$map$ags$ArcGISFeatureLayer$MODE[ArcGISFeatureLayer.MODE.ONDEMAND.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$esri$android$map$ags$ArcGISFeatureLayer$MODE[ArcGISFeatureLayer.MODE.SELECTION.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
