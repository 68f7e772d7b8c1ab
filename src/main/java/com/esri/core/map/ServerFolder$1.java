package com.esri.core.map;

/*package*/ class ServerFolder$1
{
}
