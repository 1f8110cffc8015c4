package com.obvaria.asphalt.aloha.utils
