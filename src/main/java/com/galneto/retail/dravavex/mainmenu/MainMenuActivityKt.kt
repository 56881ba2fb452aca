package com.galneto.retail.dravavex.mainmenu
