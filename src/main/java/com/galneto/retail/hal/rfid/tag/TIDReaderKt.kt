package com.galneto.retail.hal.rfid.tag
