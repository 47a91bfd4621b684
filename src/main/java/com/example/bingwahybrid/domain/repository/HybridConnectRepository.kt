package com.example.bingwahybrid.domain.repository

interface HybridConnectRepository
